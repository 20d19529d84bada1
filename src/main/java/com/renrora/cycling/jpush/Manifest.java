package com.renrora.cycling.jpush;

public final class Manifest {
    
    
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.renrora.cycling.permission.JPUSH_MESSAGE";
    }
}
