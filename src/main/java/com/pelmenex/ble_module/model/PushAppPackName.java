/*
 * Holds string and int constants for app notifications in three groups marked by their section
 * headers. The first group is Android package names, plus the literal "call" for incoming calls.
 * The second is small integer type codes from 0 to 13, with Twitter at 11 and Instagram at 12, the
 * reverse of their declaration order, so only the values count. The third is package names with no
 * matching type code. Nothing here maps one group to another; any pairing by app is left to the
 * caller.
 */
package com.pelmenex.ble_module.model;

/**
 * Every member is a public static final compile-time constant, so its value is inlined into the
 * classes that use it. Changing one means recompiling each of those users.
 */
public class PushAppPackName {
    /**----------------------------------------------------MTK的PackageName------------------------------------------------------------------------**/
    //来电
    public static final String CALL = "call";
    //短信
    public static final String MMS = "com.android.mms";
    //微信
    public static final String WECHAT = "com.tencent.mm";
    //QQ
    public static final String QQ = "com.tencent.mobileqq";
    //微博
    public static final String SINA = "com.sina.weibo";
    //whatsapp
    public static final String WHATSAPP = "com.whatsapp";
    //line
    public static final String LINE = "jp.naver.line.android";
    //KAKAOTALK
    public static final String KAKAOTALK = "com.kakao.talk";
    //skype
    public static final String SKYPE1 = "com.skype.rover";
    /**
     * Skype has two package names, but the integer group has a single Skype code, 8.
     */
    public static final String SKYPE2 = "com.skype.raider";
    //领英
    public static final String LINKEDIN = "com.linkedin.android";
    //facebook
    public static final String FACEBOOK = "com.facebook.orca";
    //Instagram
    public static final String INSTAGRAM = "com.instagram.android";
    //Twitter
    public static final String TWITTER = "com.twitter.android";
    //Gmail
    public static final String GMAIL = "com.google.android.gm";


    /**----------------------------------------------------杰理的TYPE------------------------------------------------------------------------**/
    //来电
    public static final int JL_TYPE_CALL = 0;
    //短信
    public static final int JL_TYPE_MMS = 1;
    //微信
    public static final int JL_TYPE_WX = 2;
    //QQ
    public static final int JL_TYPE_QQ = 3;
    //微博
    public static final int JL_TYPE_SINA = 4;
    //whatsapp
    public static final int JL_TYPE_WHATSAPP = 5;
    //line
    public static final int JL_TYPE_LINE = 6;
    //KAKAOTALK
    public static final int JL_TYPE_KAKAOTALK = 7;
    //skype
    public static final int JL_TYPE_SKYPE = 8;
    //领英
    public static final int JL_TYPE_LINKEDIN = 9;
    //facebook
    public static final int JL_TYPE_FACEBOOK = 10;
    //Instagram
    public static final int JL_TYPE_INSTAGRAM = 12;
    //Twitter
    public static final int JL_TYPE_TWITTER = 11;
    //Gmail
    public static final int JL_TYPE_GMAIL = 13;


    /**----------------------------------------------------未接入------------------------------------------------------------------------**/
    //tumblr
    public static final String TUMBLR ="com.tumblr";
    //Signal
    public static final String SIGNAL = "org.thoughtcrime.securesms";
    //钉钉
    public static final String DINGDING = "com.alibaba.android.rimet";
    //飞书
    public static final String FEISHU1="com.ss.android.lark";
    /**
     * Feishu likewise has two package names.
     */
    public static final String FEISHU2="com.larksuite.suite";

    //REDDIT
    public static final String REDDIT="com.reddit.frontpage";
    //Telegram
    public static final String TELEGRAM="org.telegram.messenger";

    /**
     * Like the rest of this group, Snapchat has no matching integer type code.
     */
    public static final String SNAPCHAT="com.snapchat.android";
    //Viber
    public static final String VIBER="com.viber.voip";
}
