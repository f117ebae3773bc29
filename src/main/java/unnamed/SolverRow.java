/*
 * One row of a linear constraint system, read as pivot = constant + sum of coefficient times
 * variable, with the coefficients held in a RowStorage. Builder methods fill coefficients for
 * common layout relations, and pivot rewrites the row so that it solves for a chosen variable. The
 * substitute methods fold known values or other rows into it and flag the system solved once the
 * row has no variables left. findPivotCandidate picks the variable the solver should pivot on
 * next.
 */
package unnamed;

import java.util.ArrayList;

public class SolverRow implements LinearSystem.Row {
   /**
    * Only the Cache constructor creates this; after the no-arg constructor it stays null until
    * assigned.
    */
   public RowStorage rowVariables;
   /**
    * Variable the row solves for; it is null until pivot is called and again after clear.
    */
   public SolverVariable pivotVariable = null;
   public float constant = 0.0F;
   public ArrayList<SolverVariable> variableList = new ArrayList<>();
   public boolean emptied = false;

   @Override
   public void addError(SolverVariable error) {
      // Weights grow a thousandfold per error type, so higher types dominate. For example, type 3
      // enters with coefficient 1e6, and types outside 1 to 5 keep weight 1.
      float multiplier = 1.0F;

      if (error.type == 1) {
         multiplier = 1.0F;
      } else if (error.type == 2) {
         multiplier = 1000.0F;
      } else if (error.type == 3) {
         multiplier = 1.0E6F;
      } else if (error.type == 4) {
         multiplier = 1.0E9F;
      } else if (error.type == 5) {
         multiplier = 1.0E12F;
      }
      this.rowVariables.putVariable(error, multiplier);
   }

   /**
    * Adds two error variables with opposite signs, ep at +1 and em at -1, so the row can absorb a
    * deviation in either direction.
    */
   public SolverRow addSingleError(LinearSystem system, int sign) {
      String prefix = "ep";
      SolverVariable positiveVar = system.createErrorVariable(sign, prefix);
      rowVariables.putVariable(positiveVar, 1.0F);
      prefix = "em";
      SolverVariable negativeVar = system.createErrorVariable(sign, prefix);
      rowVariables.putVariable(negativeVar, -1.0F);
      return this;
   }

   public SolverRow() {
   }

   public SolverRow(Cache cache) {
      rowVariables = new ArrayRowStorage(this, cache);
   }

   @Override
   public void clear() {
      rowVariables.clear();
      pivotVariable = null;
      constant = 0.0F;
   }

   /**
    * Encodes 0 = -a + b + ratio*c - ratio*d, that is b - a = ratio*(d - c). With ratio 2, one span
    * is tied to twice the other.
    */
   public SolverRow createRowDimensionedEquality(SolverVariable a, SolverVariable b, SolverVariable c, SolverVariable d, float ratio) {
      rowVariables.putVariable(a, -1.0F);
      rowVariables.putVariable(b, 1.0F);
      rowVariables.putVariable(c, ratio);
      rowVariables.putVariable(d, -ratio);
      return this;
   }

   /**
    * With margin m >= 0 the row reads 0 = m - A + B + slack. A negative margin flips every sign so
    * the constant stays positive; margin -4 gives 0 = 4 + A - B - slack.
    */
   public SolverRow createRowGreaterThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack, int margin) {
      boolean negative = false;
      if (margin != 0) {
         if (margin < 0) {
            margin = -1 * margin;
            negative = true;
         }
         constant = (float) margin;
      }
      if (!negative) {
         rowVariables.putVariable(variableA, -1.0F);
         rowVariables.putVariable(variableB, 1.0F);
         rowVariables.putVariable(slack, 1.0F);
      } else {
         rowVariables.putVariable(variableA, 1.0F);
         rowVariables.putVariable(variableB, -1.0F);
         rowVariables.putVariable(slack, -1.0F);
      }
      return this;
   }

   /**
    * Same as createRowGreaterThan except the slack term has the opposite sign: 0 = m - A + B -
    * slack, with all signs flipped for a negative margin.
    */
   public SolverRow createRowLowerThan(SolverVariable variableA, SolverVariable variableB, SolverVariable slack, int margin) {
      boolean negative = false;
      if (margin != 0) {
         if (margin < 0) {
            margin = -1 * margin;
            negative = true;
         }
         constant = (float) margin;
      }
      if (!negative) {
         rowVariables.putVariable(variableA, -1.0F);
         rowVariables.putVariable(variableB, 1.0F);
         rowVariables.putVariable(slack, -1.0F);
      } else {
         rowVariables.putVariable(variableA, 1.0F);
         rowVariables.putVariable(variableB, -1.0F);
         rowVariables.putVariable(slack, 1.0F);
      }
      return this;
   }

   /**
    * Encodes 0.5*(a + b) - 0.5*(A + B) = bias: the midpoint of a and b sits bias away from the
    * midpoint of A and B.
    */
   public SolverRow createRowCentering(SolverVariable variableA, SolverVariable variableB,
                                       SolverVariable a, SolverVariable b, float bias) {
      rowVariables.putVariable(a, 0.5F);
      rowVariables.putVariable(b, 0.5F);
      rowVariables.putVariable(variableA, -0.5F);
      rowVariables.putVariable(variableB, -0.5F);
      constant = -bias;
      return this;
   }

   public final boolean isSingleton(SolverVariable variable) {
      // A usageCount of 0 or 1 counts as a singleton.
      return variable.usageCount <= 1;
   }

   /**
    * Only negative coefficients on slack or error variables qualify, skipping avoided ids and the
    * artifact. The most negative one wins and ties keep the first seen, so -1, -3, -3 choose the
    * second. Returns null when nothing qualifies; avoid must be long enough for every variable id.
    */
   public final SolverVariable findPivotCandidate(boolean[] avoid, SolverVariable artifact) {
      float minValue = 0.0F;
      SolverVariable pivotCandidate = null;
      for (int i = 0, size = rowVariables.getSize(); i < size; i++) {
         float value = rowVariables.getCoefficientAt(i);
         if (value < 0) {
            SolverVariable variable = rowVariables.getVariableAt(i);
            if ((avoid == null || !avoid[variable.id]) && variable != artifact) {
               if ((variable.kind == SolverVariable.Type.SLACK
                       || variable.kind == SolverVariable.Type.ERROR) && value < minValue) {
                  minValue = value;
                  pivotCandidate = variable;
               }
            }
         }
      }
      return pivotCandidate;
   }

   @Override
   public SolverVariable getPivotCandidate(LinearSystem system, boolean[] avoid) {
      return findPivotCandidate(avoid, null);
   }

   @Override
   public boolean isEmpty() {
      // A row that has a pivot is never empty, even when everything else is zero.
      return pivotVariable == null && constant == 0 && rowVariables.getSize() == 0;
   }

   /**
    * Solves the row for v by dividing by minus v's coefficient. For example, 0 = 6 + 2v - w has
    * coefficient 2, so constant and terms are divided by -2, giving v = -3 + 0.5w.
    */
   public void pivot(SolverVariable v) {
      if (pivotVariable != null) {
         // The old pivot goes back in with -1 because pivot = rest is the same as 0 = rest -
         // pivot.
         rowVariables.putVariable(pivotVariable, -1);
         pivotVariable.index = -1;
         pivotVariable = null;
      }
      float amount = rowVariables.removeVariable(v, true) * -1;
      pivotVariable = v;
      // A coefficient of -1 already isolates v, so no scaling is needed.
      if (amount == 1.0f) {
         return;
      }
      constant = constant / amount;
      rowVariables.multiplyAll(1.0f / amount);
   }

   public void substituteVariable(LinearSystem system, SolverVariable s, boolean removeReferences) {
      // Only restricted variables are folded in; for others the row is left unchanged.
      if (!s.restricted) {
         return;
      }
      float value = rowVariables.getVariableCoefficient(s);
      // The known value moves into the constant, so coefficient 2 and computed value 5 add 10.
      constant += s.computedValue * value;
      rowVariables.removeVariable(s, removeReferences);
      if (removeReferences) {
         s.removeRowReference(this);
      }
      if (rowVariables.getSize() == 0) {
         emptied = true;
         system.solved = true;
      }
   }

   public void substituteRow(LinearSystem system, SolverRow row, boolean addReference) {
      // addRow merges the other row's terms scaled by the returned factor, and the same factor
      // scales its constant. A factor of 3 and a constant of 4 add 12.
      float value = rowVariables.addRow(row, addReference);
      constant += value * row.constant;
      // When references are tracked, the source row must already have a pivot.
      if (addReference) {
         row.pivotVariable.addRowReference(this);
      }
      // Unlike substituteVariable, the row is flagged emptied only when it has a pivot.
      if (pivotVariable != null && rowVariables.getSize() == 0) {
         emptied = true;
         system.solved = true;
      }
   }

   /**
    * Renders, for example, x = 5.0 + y - 2.0 z. Null slots and zero coefficients are skipped, unit
    * coefficients drop the factor, a missing pivot prints 0, and an empty right side prints 0.0.
    */
   @Override
   public String toString() {
      String s = "";
      if (pivotVariable == null) {
         s += "0";
      } else {
         s += pivotVariable;
      }
      s += " = ";
      boolean addedVariable = false;
      if (constant != 0) {
         s += constant;
         addedVariable = true;
      }
      int count = rowVariables.getSize();
      for (int i = 0; i < count; i++) {
         SolverVariable v = rowVariables.getVariableAt(i);
         if (v == null) {
            continue;
         }
         float amount = rowVariables.getCoefficientAt(i);
         if (amount == 0) {
            continue;
         }
         String name = v.toString();
         if (!addedVariable) {
            if (amount < 0) {
               s += "- ";
               amount = amount * -1;
            }
         } else {
            if (amount > 0) {
               s += " + ";
            } else {
               s += " - ";
               amount = amount * -1;
            }
         }
         if (amount == 1) {
            s += name;
         } else {
            s += amount + " " + name;
         }
         addedVariable = true;
      }
      if (!addedVariable) {
         s += "0.0";
      }
      return s;
   }

   /**
    * Coefficient store for a row, addressed either by variable or by slot index from 0 to
    * getSize() - 1.
    */
   public interface RowStorage {
      float getCoefficientAt(int index);

      float removeVariable(SolverVariable variable, boolean removeReferences);

      int getSize();

      void clear();

      float getVariableCoefficient(SolverVariable variable);

      boolean hasVariable(SolverVariable variable);

      float addRow(SolverRow sourceRow, boolean update);

      void putVariable(SolverVariable variable, float value);

      SolverVariable getVariableAt(int index);

      void addVariable(SolverVariable variable, float value, boolean update);

      void multiplyAll(float value);

      void invalidate();
   }
}
