/*
 * Extends Conductor's RouterPagerAdapter with a way to tear down the child router of every page in
 * a ViewPager.
 */
package ru.evvelio.ui.adapter

import androidx.viewpager.widget.ViewPager

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.support.RouterPagerAdapter

abstract class AppRouterPagerAdapter(host: Controller) : RouterPagerAdapter(host) {

    var host: Controller = host

    fun destroy(viewPager: ViewPager) {
        for (i in 0 until count) {
            // Rebuilds the page's router tag from the pager id and item id. For example, pager id
            // 7 and item id 2 give "7:2", which lets destroyItem release that page's router.
            val tag = viewPager.id.toString() + ":" + getItemId(i);
            val router: Router = host.getChildRouter(viewPager, tag)
            destroyItem(viewPager, i, router)
        }
    }
}
