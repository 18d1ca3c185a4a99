// Stand-in for the IronSource ad SDK: an ad's details (none are known here).
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {}
