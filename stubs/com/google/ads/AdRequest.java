package com.google.ads;

/** Stand-in for the ad library's request (ads are not rebuilt here): it asks for nothing. */
public class AdRequest {
}
