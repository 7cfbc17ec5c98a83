/*
 * Converts values of one type into another; mapList applies map to each element in order.
 */
package com.sydarix.core.arch.mapper

import java.util.ArrayList

abstract class IMapper<I, O> {
    abstract fun map(input: I): O
    fun mapList(inputs: List<I>): List<O> {
        val outputs = ArrayList<O>()
        for (i in inputs) {
            outputs.add(map(i))
        }
        return outputs
    }
}
