// Stand-in for the in-app billing helper: the code only declares a field of it.
package com.zalvovel.iabutils;

public class IabHelper {
}
