package com.pelmenex.data_link.heart;

/** A day of hourly heart rate values waiting for upload. */
public class HeartHoursData {
}
