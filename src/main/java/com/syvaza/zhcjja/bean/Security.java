package com.syvaza.zhcjja.bean;

/** A safety inspection record; status 0 = to rectify, 1 = rectified. */
public class Security extends Quality {
}
