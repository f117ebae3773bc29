package unnamed;

/**
 * The priority of a task, from most to least urgent.
 */
public enum Priority
{
  /**
   * Most urgent priority
   */
  IMMEDIATE,

  /**
   * High priority
   */
  HIGH,

  /**
   * Normal priority
   */
  NORMAL,

  /**
   * Least urgent priority
   */
  LOW;

}
