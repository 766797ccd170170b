/*
 * Stand-in for the casting library's callback (com.toupin.lib.screening, not served): how a
 * renderer answers a command.
 */
package com.toupin.lib.screening.callback;

import org.fourthline.cling.model.action.ActionInvocation;

public interface ControlCallback {

    void onSuccess(ActionInvocation<?> invocation);

    void onReceived(ActionInvocation<?> invocation, Object... extra);

    void onFailure(ActionInvocation<?> invocation, int code, String msg);
}
