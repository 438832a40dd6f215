package com.samsung.android.sdk.bixby2;

public final class R
{
  private R()
  {
  }

  public static final class string
  {
    public static final int app_name = 2131820636;
    public static final int sdk_version = 2131821214;

    private string()
    {
    }
  }
}
