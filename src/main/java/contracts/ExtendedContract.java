/*
 * Empty interface that extends Contract, so implementers are also Contract instances.
 */
package contracts;

import components.Contract;

public interface ExtendedContract extends Contract{}
