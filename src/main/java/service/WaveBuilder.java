/*
 * Builder whose public fields are set directly, as Wave.create does. build rejects a missing
 * interface or implementation with IllegalArgumentException before it creates the Wave.
 */
package service;

public final class WaveBuilder {
  public Class interfaceType;

  public Object implementation;

  public final Wave build() {
    if (this.interfaceType == null)
      throw new IllegalArgumentException("the interface parameter cannot be NULL");
    if (this.implementation == null)
      throw new IllegalArgumentException("the clazz or object parameter must set one");
    return new Wave(this.interfaceType, this.implementation);
  }
}
