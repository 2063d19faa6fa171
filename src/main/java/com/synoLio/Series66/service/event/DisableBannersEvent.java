/*
 * A field-free event that Util posts after the daily question is activated.
 */
package com.synoLio.Series66.service.event;

public class DisableBannersEvent {
}
