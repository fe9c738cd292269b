package com.ld.common.arch.base.android;

import com.ld.network.base.BaseRepository;

/**
 * 使用 repository 负责获取数据，而不是 ViewModel
 */

public abstract class AndroidBaseRepository extends BaseRepository {


}
