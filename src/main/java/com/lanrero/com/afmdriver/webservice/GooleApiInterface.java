/*
 * Retrofit declaration for a Places nearby-search GET. The first argument fills the last path
 * segment, and the remaining arguments become the location, keyword, type, rankby and key query
 * parameters. The result parses into PlacesResponse.
 */
package com.lanrero.com.afmdriver.webservice;

import app.places.model.PlacesResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GooleApiInterface {
    @GET("/maps/api/place/nearbysearch/{type1}")
    Call<PlacesResponse> getGeoCode(@Path("type1") String output, @Query(value = "location") String location,
                                    @Query(value = "keyword") String keyword,
                                    @Query(value = "type") String type, @Query(value = "rankby") String rankby,
                                    @Query(value = "key") String apiKey);
}
