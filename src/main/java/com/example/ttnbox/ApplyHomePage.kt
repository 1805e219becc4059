package com.example.ttnbox

import com.example.ttnbox.data.model.FeaturedContentResponse
import com.example.ttnbox.data.model.HomePageResponse

internal fun MainActivity.applyHomePage(homeData: HomePageResponse) =
    homeData.let { data ->
        _homePageData.value = data
        // Grids are replaced, not merged; null grids leave the list empty.
        _homePageGrids.clear()
        data.grids?.let { _homePageGrids.addAll(it) }

        // Rebuilt from hero items only; no hero or no items leaves it empty. content_id falls back
        // to the item id, and every item gets position 0.
        _featuredContent.clear()
        // Hero items are shown as featured content
        data.hero?.let { hero ->
            hero.items?.forEach { item ->
                _featuredContent.add(FeaturedContentResponse(
                    id = item.id,
                    title = item.title ?: "",
                    description = item.description ?: "",
                    banner_url = item.image_url ?: "",
                    thumbnail_url = item.banner_url ?: "",
                    content_type = item.content_type ?: "movie",
                    content_id = item.content_id ?: item.id,
                    video_url = item.title ?: "",
                    position = 0,
                    type = "stream",
                    link = item.action_url ?: "",
                    premium = null,
                    tag = "",
                    created_at = ""
                ))
            }
        }
    }
