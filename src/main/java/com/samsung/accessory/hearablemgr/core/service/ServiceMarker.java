/*
 * Empty interface with no members, so implementing it adds no methods.
 */
package com.samsung.accessory.hearablemgr.core.service;

public interface ServiceMarker {}
