/*
 * Declares an empty class with no fields or methods.
 */
package com.ralbenex.shoppingguide.page.personal.intro.widget;

public class IntroPlaceholder {
}
