// Stand-in for Play services Ads' InitializationStatus (not served): carries nothing; its shrunk name z1.d.b.a.a.v.b is the base.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus extends z1.d.b.a.a.v.b {
}
