package com.samsung.accessory.hearablemgr.core.service;

/**
 * The earbuds' gyro calibration, where the phone's head tracking provides one.
 */
public interface IGyroCalibrator {
}
