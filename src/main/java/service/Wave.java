/*
 * Immutable pairing of an interface type with the object bound to it. create returns a WaveBuilder
 * already filled with both values, and that builder's build validates them and produces the Wave.
 */
package service;

import com.huawei.agconnect.annotation.AutoCreated;
import com.huawei.agconnect.annotation.SharedInstance;

public final class Wave {
  public final Class interfaceType;

  public final Object instance;

  public Wave(Class interfaceType, Object instance) {
    this.interfaceType = interfaceType;
    this.instance = instance;
  }

  /**
   * Fills the builder without null checks; nulls are rejected only later, when WaveBuilder.build
   * runs.
   */
  public static WaveBuilder create(Class interfaceType, Object instance) {
    WaveBuilder builder = new WaveBuilder();
    builder.interfaceType = interfaceType;
    builder.implementation = instance;
    interfaceType.isAnnotationPresent(SharedInstance.class);
    interfaceType.isAnnotationPresent(AutoCreated.class);
    return builder;
  }

  public Class<?> getInterface() {
    return this.interfaceType;
  }

  public Object getInstance() {
    return this.instance;
  }

  public Class<?> getType() {
    return null;
  }
}
