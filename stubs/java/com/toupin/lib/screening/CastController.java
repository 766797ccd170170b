/*
 * Stand-in for the casting library's controller (com.toupin.lib.screening, not served). There is
 * no DLNA network here: search() finds one stand-in renderer on this machine, and each command
 * goes to the selected device (DeviceInfo), which keeps its state. Answers come through the
 * callback on the main thread, as a renderer's replies would; with no device selected a command
 * fails through onFailure.
 */
package com.toupin.lib.screening;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.toupin.lib.screening.callback.ControlCallback;
import com.toupin.lib.screening.model.DeviceInfo;
import com.toupin.lib.screening.params.BaseClingParams;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.support.model.PositionInfo;

public class CastController {

    private final Handler main = new Handler(Looper.getMainLooper());
    private DeviceInfo device;
    private BaseClingParams params;

    /** The renderers on the network: the stand-in one of this machine. */
    public List<DeviceInfo> search() {
        return Collections.singletonList(new DeviceInfo("本机投屏 (" + Build.MODEL + ")"));
    }

    /** The device the commands go to. */
    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void setControlParams(BaseClingParams params) {
        this.params = params;
    }

    public void startCast(ControlCallback callback) {
        send(callback, d -> d.load(params));
    }

    public void play(ControlCallback callback) {
        send(callback, DeviceInfo::play);
    }

    public void pause(ControlCallback callback) {
        send(callback, DeviceInfo::pause);
    }

    public void stop(ControlCallback callback) {
        send(callback, DeviceInfo::stop);
    }

    public void setMute(boolean mute, ControlCallback callback) {
        send(callback, d -> d.setMute(mute));
    }

    public void getPositionInfo(ControlCallback callback) {
        send(callback, d -> callback.onReceived(new ActionInvocation<>(), new PositionInfo(d.getPosition())));
    }

    private void send(ControlCallback callback, Consumer<DeviceInfo> command) {
        DeviceInfo to = device;
        ActionInvocation<?> invocation = new ActionInvocation<>();
        main.post(() -> {
            if (to == null) {
                callback.onFailure(invocation, 404, "no device selected");
                return;
            }
            command.accept(to);
            callback.onSuccess(invocation);
        });
    }
}
