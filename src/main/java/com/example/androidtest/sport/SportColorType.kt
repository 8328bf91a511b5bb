/*
 * Ring categories; value gives color index and drawing order.
 */
package com.example.androidtest.sport

enum class SportColorType(val value: Int) {
    Walk(0),
    Stand(1),
    Other(2),
    Calories(3)
}
