// Stand-in for the ad service's ad request (the ad SDK can't be had here): it asks for nothing.
package com.google.ads;

public class AdRequest
{
}
