/*
 * Marks DVR EPG loading finished and publishes an empty EPG result.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.DvrEpgData

internal fun MainActivity.applyEmptyDvrEpgData() {
    _isDvrEpgLoading.value = false
    _dvrEpgData.value = DvrEpgData.empty()
}
