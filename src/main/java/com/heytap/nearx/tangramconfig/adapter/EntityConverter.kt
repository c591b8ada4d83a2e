/*
 * Converts a ConfigValues record into a requested target type, and converts query maps keyed by
 * field name into maps keyed by data column. For String and the Kotlin number and Boolean classes,
 * convert parses data1 alone; for any other class, toEntity builds an instance through its
 * no-argument constructor and fills each FieldIndex-annotated field from the matching dataN column
 * (1 to 100), with parseValue doing the per-field parsing. The companion factory creates an
 * EntityConverter only when the input type is ConfigValues. Reflection failures are logged, and
 * the caller gets null (entities) or the unchanged map (queries).
 */
package com.heytap.nearx.tangramconfig.adapter

import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.tangramconfig.api.Converter
import com.heytap.nearx.tangramconfig.api.ConverterSupport
import com.heytap.nearx.tangramconfig.anotation.FieldIndex
import com.heytap.nearx.tangramconfig.bean.ConfigValues
import com.heytap.nearx.tangramconfig.log.Logger2
import java.lang.annotation.Annotation
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * The target type is fixed at construction. convert dispatches on it, while toEntity and
 * toQueryMap cast it to Class and read its declared fields, so a non-Class Type such as a
 * parameterized type only ends up in the catch blocks.
 */
class EntityConverter<T>(
    private val type: Type,
    private val annotations: Array<out Annotation>,
    private val retrofit: CloudConfigCtrl
) : Converter<ConfigValues, T>, ConverterSupport {

    companion object {
        /**
         * The factory matches the input type by exact equality with the ConfigValues class and
         * passes an empty annotation array to every converter it creates; for any other input type
         * it returns whatever the base factory returns.
         */
        val factory = object : Converter.ConverterFactory() {
            override fun <In : Any, Out : Any> getConverter(
                retrofit: CloudConfigCtrl,
                inType: Type,
                outType: Type
            ): Converter<In, Out>? {
                return if (inType == ConfigValues::class.java) {
                    // This cast is unchecked because generic parameters are erased at runtime; it
                    // is sound only because this branch is reached when In is ConfigValues.
                    EntityConverter<Out>(outType, arrayOf(), retrofit) as Converter<In, Out>
                } else {
                    super.getConverter(retrofit, inType, outType)
                }
            }
        }

        /**
         * This factory overrides nothing, so it behaves exactly like DefaultConverterFactory.
         */
        val emptyFactory = object : Converter.DefaultConverterFactory() {}
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ConfigValues): T? {
        // The when matches type by equality with these exact class objects, so any other Type goes
        // to toEntity. For example, with the Int class and data1 "42" the result is 42, while "4x"
        // gives null.
        return when (type) {
            // 处理string
            String::class.java -> {
                value.data1 as T?
            }

            // 处理Short
            Short::class.java -> {
                value.data1.toShortOrNull() as T?
            }

            // 处理Int
            Int::class.java -> {
                value.data1.toIntOrNull() as T?
            }

            // 处理Long
            Long::class.java -> {
                value.data1.toLongOrNull() as T?
            }

            // 处理Float
            Float::class.java -> {
                value.data1.toFloatOrNull() as T?
            }

            // 处理Double
            Double::class.java -> {
                value.data1.toDoubleOrNull() as T?
            }

            // 处理Boolean
            Boolean::class.java -> {
                // Unlike the numeric branches, this branch never yields null: only "true" in any
                // letter case gives true. For example, "TRUE" gives true, but "1" and "" give
                // false.
                java.lang.Boolean.parseBoolean(value.data1) as T
            }

            // 值处理为实体
            else -> {
                toEntity(value)
            }
        }
    }

    private fun toEntity(values: ConfigValues): T? {
        try {
            // If type is not a Class, this cast throws ClassCastException, which the catch below
            // logs before null is returned.
            val clazz = type as Class<*>
            // newInstance needs a no-argument constructor that is accessible to this code;
            // otherwise it throws, and the whole conversion returns null.
            val instance = clazz.newInstance()
            instance ?: return null
            val declaredFields = clazz.declaredFields
            // value is shared across loop iterations, but every branch of the when below assigns
            // it, so a field never picks up the previous field's value.
            var value: Any? = null

            // Only fields declared on this class itself are visited, not inherited ones. Fields
            // without FieldIndex keep whatever the constructor set.
            declaredFields.forEach { field ->
                field.getAnnotation(FieldIndex::class.java)?.run {
                    // The index selects the column directly. For example, FieldIndex index 3 on a
                    // Long field reads data3 "17" and stores 17L. Any index outside 1 to 100 gives
                    // null, so that field is skipped.
                    when (index) {
                        1 -> value = parseValue(values.data1, field.type)
                        2 -> value = parseValue(values.data2, field.type)
                        3 -> value = parseValue(values.data3, field.type)
                        4 -> value = parseValue(values.data4, field.type)
                        5 -> value = parseValue(values.data5, field.type)
                        6 -> value = parseValue(values.data6, field.type)
                        7 -> value = parseValue(values.data7, field.type)
                        8 -> value = parseValue(values.data8, field.type)
                        9 -> value = parseValue(values.data9, field.type)
                        10 -> value = parseValue(values.data10, field.type)
                        11 -> value = parseValue(values.data11, field.type)
                        12 -> value = parseValue(values.data12, field.type)
                        13 -> value = parseValue(values.data13, field.type)
                        14 -> value = parseValue(values.data14, field.type)
                        15 -> value = parseValue(values.data15, field.type)
                        16 -> value = parseValue(values.data16, field.type)
                        17 -> value = parseValue(values.data17, field.type)
                        18 -> value = parseValue(values.data18, field.type)
                        19 -> value = parseValue(values.data19, field.type)
                        20 -> value = parseValue(values.data20, field.type)
                        21 -> value = parseValue(values.data21, field.type)
                        22 -> value = parseValue(values.data22, field.type)
                        23 -> value = parseValue(values.data23, field.type)
                        24 -> value = parseValue(values.data24, field.type)
                        25 -> value = parseValue(values.data25, field.type)
                        26 -> value = parseValue(values.data26, field.type)
                        27 -> value = parseValue(values.data27, field.type)
                        28 -> value = parseValue(values.data28, field.type)
                        29 -> value = parseValue(values.data29, field.type)
                        30 -> value = parseValue(values.data30, field.type)
                        31 -> value = parseValue(values.data31, field.type)
                        32 -> value = parseValue(values.data32, field.type)
                        33 -> value = parseValue(values.data33, field.type)
                        34 -> value = parseValue(values.data34, field.type)
                        35 -> value = parseValue(values.data35, field.type)
                        36 -> value = parseValue(values.data36, field.type)
                        37 -> value = parseValue(values.data37, field.type)
                        38 -> value = parseValue(values.data38, field.type)
                        39 -> value = parseValue(values.data39, field.type)
                        40 -> value = parseValue(values.data40, field.type)
                        41 -> value = parseValue(values.data41, field.type)
                        42 -> value = parseValue(values.data42, field.type)
                        43 -> value = parseValue(values.data43, field.type)
                        44 -> value = parseValue(values.data44, field.type)
                        45 -> value = parseValue(values.data45, field.type)
                        46 -> value = parseValue(values.data46, field.type)
                        47 -> value = parseValue(values.data47, field.type)
                        48 -> value = parseValue(values.data48, field.type)
                        49 -> value = parseValue(values.data49, field.type)
                        50 -> value = parseValue(values.data50, field.type)
                        51 -> value = parseValue(values.data51, field.type)
                        52 -> value = parseValue(values.data52, field.type)
                        53 -> value = parseValue(values.data53, field.type)
                        54 -> value = parseValue(values.data54, field.type)
                        55 -> value = parseValue(values.data55, field.type)
                        56 -> value = parseValue(values.data56, field.type)
                        57 -> value = parseValue(values.data57, field.type)
                        58 -> value = parseValue(values.data58, field.type)
                        59 -> value = parseValue(values.data59, field.type)
                        60 -> value = parseValue(values.data60, field.type)
                        61 -> value = parseValue(values.data61, field.type)
                        62 -> value = parseValue(values.data62, field.type)
                        63 -> value = parseValue(values.data63, field.type)
                        64 -> value = parseValue(values.data64, field.type)
                        65 -> value = parseValue(values.data65, field.type)
                        66 -> value = parseValue(values.data66, field.type)
                        67 -> value = parseValue(values.data67, field.type)
                        68 -> value = parseValue(values.data68, field.type)
                        69 -> value = parseValue(values.data69, field.type)
                        70 -> value = parseValue(values.data70, field.type)
                        71 -> value = parseValue(values.data71, field.type)
                        72 -> value = parseValue(values.data72, field.type)
                        73 -> value = parseValue(values.data73, field.type)
                        74 -> value = parseValue(values.data74, field.type)
                        75 -> value = parseValue(values.data75, field.type)
                        76 -> value = parseValue(values.data76, field.type)
                        77 -> value = parseValue(values.data77, field.type)
                        78 -> value = parseValue(values.data78, field.type)
                        79 -> value = parseValue(values.data79, field.type)
                        80 -> value = parseValue(values.data80, field.type)
                        81 -> value = parseValue(values.data81, field.type)
                        82 -> value = parseValue(values.data82, field.type)
                        83 -> value = parseValue(values.data83, field.type)
                        84 -> value = parseValue(values.data84, field.type)
                        85 -> value = parseValue(values.data85, field.type)
                        86 -> value = parseValue(values.data86, field.type)
                        87 -> value = parseValue(values.data87, field.type)
                        88 -> value = parseValue(values.data88, field.type)
                        89 -> value = parseValue(values.data89, field.type)
                        90 -> value = parseValue(values.data90, field.type)
                        91 -> value = parseValue(values.data91, field.type)
                        92 -> value = parseValue(values.data92, field.type)
                        93 -> value = parseValue(values.data93, field.type)
                        94 -> value = parseValue(values.data94, field.type)
                        95 -> value = parseValue(values.data95, field.type)
                        96 -> value = parseValue(values.data96, field.type)
                        97 -> value = parseValue(values.data97, field.type)
                        98 -> value = parseValue(values.data98, field.type)
                        99 -> value = parseValue(values.data99, field.type)
                        100 -> value = parseValue(values.data100, field.type)
                        else -> {
                            value = null
                        }

                    }

                    // A null here means the text did not parse or the field type is unsupported.
                    // Returning early leaves the field's constructor default in place instead of
                    // writing null into it.
                    value ?: return@run

                    // Making the field accessible lets private fields be set; without it, set
                    // throws IllegalAccessException and the whole entity is lost.
                    field.isAccessible = true
                    field.set(instance, value)
                }
            }
            // Because of erasure, as? T cannot check against T, so the built instance is returned
            // as is.
            return instance as? T
        } catch (e: Exception) {
            // Any reflection or set failure drops the partly filled instance, and the method falls
            // through to return null.
            Logger2.d("EntityConverterImpl", e.message ?: "convertToObjError", e)
        }
        return null
    }

    /**
     * parseValue mirrors convert's scalar branches, but for a single field's class. Unsupported
     * field types such as nested objects or collections return null and are therefore left unset.
     */
    private fun parseValue(text: String, type: Type): Any? {
        return when (type) {
            String::class.java -> {
                return text
            }

            Short::class.java -> {
                return text.toShortOrNull()
            }

            Int::class.java -> {
                return text.toIntOrNull()
            }

            Long::class.java -> {
                return text.toLongOrNull()
            }

            Float::class.java -> {
                return text.toFloatOrNull()
            }

            Double::class.java -> {
                return text.toDoubleOrNull()
            }

            Boolean::class.java -> {
                // The same Boolean rule applies here: only case-insensitive "true" gives true, and
                // every other text gives false.
                return java.lang.Boolean.parseBoolean(text)
            }

            else ->
                null
        }
    }

    /**
     * The query must be a Map. Anything else throws ClassCastException here, outside toQueryMap's
     * try block, so the caller sees the exception rather than a log entry.
     */
    @Suppress("UNCHECKED_CAST")
    override fun convertQuery(query: Any?): Any {
        return toQueryMap(query as Map<String, String>)
    }

    /**
     * map<index,value>
     */
    fun toQueryMap(value: Map<String, String>): Map<String, String> {
        // toQueryMap renames keys from field names to column names. For example, with a field
        // count marked index 5, the input {"count":"3","other":"x"} becomes {"data5":"3"}. Keys
        // with no matching field, or whose field has no FieldIndex, are dropped.
        try {
            // Any::class.java is java.lang.Object, so isAssignableFrom is true for every class.
            // The real filter is excluding String, which keeps its map unchanged.
            if (Any::class.java.isAssignableFrom(type as Class<*>) && type != String::class.java) {
                // ConcurrentHashMap rejects null keys and values. Calling toString on the
                // looked-up value makes sure nothing null is stored; a key mapped to null is
                // stored as the text "null".
                return ConcurrentHashMap<String, String>().apply {
                    type.declaredFields.filter {
                        value.containsKey(it.name)
                    }.forEach {
                        it.getAnnotation(FieldIndex::class.java)?.run {
                            // If two fields carry the same index, the one visited later in
                            // declaredFields order overwrites the earlier entry. The JVM does not
                            // promise any particular order for that array.
                            this@apply["data$index"] = value[it.name].toString()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.d("EntityConverterImpl", e.message ?: "convertQueryError", e)
        }
        // The original map comes back unchanged for a String target type, for a type that is not a
        // Class, or after any logged exception.
        return value
    }
}
