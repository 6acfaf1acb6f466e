package com.google.android.gms.common.api;

import app.auth.connect.ApiKey;

/** Something that names the api key its calls run under (HasApiKey). */
public interface OooO_2 {
    ApiKey<?> getApiKey();
}
