package com.brasanix.base.activity.constant;

/**
 * Constants of the base activities.
 */
public interface MCConstant {
}
