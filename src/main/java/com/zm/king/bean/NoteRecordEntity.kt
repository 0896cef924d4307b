package com.zm.king.bean

/**
 * 备忘录实体
 */
data class NoteRecordEntity(var time: String, var title: String, var content: String, var nodeId: Int)
