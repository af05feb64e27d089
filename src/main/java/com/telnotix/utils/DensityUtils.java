package com.telnotix.utils;

import com.telnotix.module.goods.view.DensityUtil;

/**
 * The name some screens use for DensityUtil; it adds nothing.
 */
public class DensityUtils extends DensityUtil {
}
