/*
 * Holds one private string naming the data's source app, with no accessors.
 */
package com.pelmenex.data_link.af;

public class AfDataFromBean {

    private String dataFrom;//数据来源app
}
