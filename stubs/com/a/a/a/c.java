package com.a.a.a;

// SKELETON (Feed issue)
public enum c { ATTRIBUTE, TEXT }
