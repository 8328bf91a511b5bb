package com.pelmenex.data_link.af;

/** What the calendar shows for a day of AF (RRI) data. */
public class AfContenBean {
}
