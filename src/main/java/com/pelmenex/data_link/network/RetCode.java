package com.pelmenex.data_link.network;

/** The 4G cloud's envelope (retCode 0 is success); the same as base.RetCode under this name. */
public class RetCode extends com.pelmenex.data_link.base.RetCode {
}
