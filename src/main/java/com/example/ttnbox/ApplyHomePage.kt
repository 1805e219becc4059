package com.example.ttnbox

import com.example.ttnbox.data.model.FeaturedContentResponse
import com.example.ttnbox.data.model.HomePageResponse

internal fun MainActivity.applyHomePage(homeData: HomePageResponse) =
    homeData.let { data ->
        homePageData.value = data
        // Grids are replaced, not merged; null grids leave the list empty.
        homePageGrids.clear()
        data.grids?.let { homePageGrids.addAll(it) }

        // Rebuilt from hero items only; no hero or no items leaves it empty. content_id falls back
        // to the item id, and every item gets priority 0.
        featuredContent.clear()
        // Hero items are shown as featured content
        data.hero?.let { hero ->
            hero.items?.forEach { item ->
                featuredContent.add(FeaturedContentResponse(
                    id = item.id,
                    title = item.title ?: "",
                    description = item.description ?: "",
                    image_url = item.image_url ?: "",
                    banner_url = item.banner_url ?: "",
                    content_type = item.content_type ?: "movie",
                    content_id = item.content_id ?: item.id,
                    content_title = item.title ?: "",
                    priority = 0,
                    action_type = "stream",
                    action_url = item.action_url ?: "",
                    metadata = null,
                    featured_until = "",
                    created_at = ""
                ))
            }
        }
    }
