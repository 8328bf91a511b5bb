/*
 * Holds one ring's goal, reached value and animated arc value.
 */
package com.example.androidtest.sport

data class SportColorInfo(val targetValue: Float, val currentValue: Float, var animatorValue: Float,val type: SportColorType)
