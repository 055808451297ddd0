package ru.evvelio.service.model

import com.folioreader.view.DirectionalViewpager

/**
 * The reader's settings, stored under key_reader_config. font is an index into the reader's
 * font list, fontSize a step from 0 (smallest) to 4.
 */
class ReaderConfig {
    var direction: DirectionalViewpager.Direction = DirectionalViewpager.Direction.VERTICAL
    var font: Int = 0
    var fontSize: Int = 2
    var nightMode: Boolean = false
}
