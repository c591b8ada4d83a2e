package com.heytap.nearx.tangramconfig.adapter

import com.heytap.nearx.tangramconfig.bean.QueryParams

internal interface ResultSelector {

  fun <ResultT, ReturnT> select(queryParams: QueryParams, results: List<ResultT>?): ReturnT?

  companion object {
    val DEFAULT: ResultSelector = object : ResultSelector {

      @Suppress("UNCHECKED_CAST")
      override fun <ResultT, ReturnT> select(queryParams: QueryParams, results: List<ResultT>?): ReturnT? {
        val list = when {
          // Null or empty results fall back to queryParams.defaultValue. A single default object
          // is wrapped in a list.
          results.isNullOrEmpty() -> queryParams.defaultValue.toList<ResultT>()
          else -> results
        }

        // If the return type is a List, return it by default
        if (List::class.java == queryParams.returnType) {
          // This cast is unchecked, so a type mismatch shows up later at the caller as a
          // ClassCastException.
          return list as ReturnT?
        }

        //If the return type is an entity object, return the first one in the list
        return when {
          // Null only when there are no results and no default value.
          list.isNullOrEmpty() -> null
          else -> list[0]
        } as ReturnT?
      }

      @Suppress("UNCHECKED_CAST")
      private fun <ResultT> Any?.toList(): List<ResultT>? {
        return when {
          this == null -> null
          (this is List<*>) -> this as List<ResultT>
          else -> listOf(this) as List<ResultT>
        }
      }
    }
  }
}
