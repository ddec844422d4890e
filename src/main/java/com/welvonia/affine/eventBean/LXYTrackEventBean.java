/*
 * Empty class; it carries no data, so only its type can mean anything.
 */
package com.welvonia.affine.eventBean;

public class LXYTrackEventBean {
}
