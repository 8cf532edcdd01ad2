// Stand-in for Tencent Bugly's UpgradeInfo (see Bugly.java for why Bugly is not used): a published upgrade.
package com.tencent.bugly.beta;

/** A newer version published on the upgrade server. */
public class UpgradeInfo {
}
