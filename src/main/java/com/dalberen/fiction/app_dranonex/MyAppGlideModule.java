/*
 * A Glide AppGlideModule subclass that overrides nothing and so adds no options.
 */
package com.dalberen.fiction.app_dranonex;

import com.bumptech.glide.module.AppGlideModule;

public class MyAppGlideModule extends AppGlideModule {
}
