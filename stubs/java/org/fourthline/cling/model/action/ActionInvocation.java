/*
 * Stand-in for Cling's ActionInvocation (org.fourthline.cling, not served): the command a
 * renderer answers, handed back with each answer of the casting stand-in.
 */
package org.fourthline.cling.model.action;

/**
 * Empty here; Cling's ActionInvocation holds the action, its input and output values and any
 * failure.
 */
public class ActionInvocation<S> {
}
