/* Stand-in for the IronSource ad SDK's ad description. */
package com.ironsource.mediationsdk.adunit.adapter.utility

class AdInfo
