package com.lanvalin.walljson

import androidx.fragment.app.Fragment

// The screens that onOptionSelected names, joined to the fragments that show them.
typealias wallpaper = app.wallpapers.ui.RecentFragment
typealias Featured = app.wallpapers.ui.CategoryFragment
typealias Favorites = app.wallpapers.ui.FavoriteFragment
typealias moreapps = app.wallpapers.ui.MoreAppsFragment
typealias BookMarked = app.wallpapers.ui.RewardsFragment

// No menu entry leads to these three; they are empty screens.
class privacypolicy : Fragment()
class rate : Fragment()
class AboutUs : Fragment()
