/*
 * Builds one Retrofit client with a Moshi converter and exposes a service proxy for each API group
 * on it. All five services share the same base address and converter, which are fixed once when
 * the object is first used.
 */
package com.welbetia.stomachlove.http

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welbetia.stomachlove.constants.Http
import com.welbetia.stomachlove.http.api.ArticleService
import com.welbetia.stomachlove.http.api.CustomerService
import com.welbetia.stomachlove.http.api.FreeClinicService
import com.welbetia.stomachlove.http.api.LectureService
import com.welbetia.stomachlove.http.api.UserService
import com.welbetia.stomachlove.http.moshinulladapter.MoshiNullAdapter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object HttpUtil {

    /**
     * The setting stomachlove.baseUrl points runs and tests at another server, e.g. the stand-in.
     */
    private val baseUrl = System.getProperty("stomachlove.baseUrl") ?: Http.BASE_URL

    /**
     * Moshi tries adapters in the order they are added, so MoshiNullAdapter is consulted before
     * the reflection-based Kotlin factory.
     */
    private val moshi = Moshi.Builder()
        .add(MoshiNullAdapter)
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Retrofit rejects a base address whose path does not end in a slash, so a bad setting fails
     * here on first use.
     */
    private val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()

    val userService: UserService = retrofit.create(UserService::class.java)
    val articleService: ArticleService = retrofit.create(ArticleService::class.java)
    val customerService: CustomerService = retrofit.create(CustomerService::class.java)
    val freeClinicService: FreeClinicService = retrofit.create(FreeClinicService::class.java)
    val lectureService: LectureService = retrofit.create(LectureService::class.java)
}
