/*
 * A final repository subclass that adds nothing to AndroidBaseRepository.
 */
package com.ld.common.regioncheck;

import com.ld.common.arch.base.android.AndroidBaseRepository;

public final class RegionRestrictedModel extends AndroidBaseRepository {

}
