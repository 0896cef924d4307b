/*
 * Holds one multiple-choice question with four option texts, A to D, and its answer.
 */
package com.zm.king.bean

data class HwQuestionEntity(
    val id: Int,
    val question: String,
    val desc: String,
    val A: String,
    val B: String,
    val C: String,
    val D: String,
    val answer: String,
)
