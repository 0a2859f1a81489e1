package app.solver;

import java.util.Arrays;

/**
 * Represents the variable in the solved linear system equation.
 */
public final class SolverVariable implements Comparable {

    public int index;
    public int pivotIndex;
    public int type;
    public int unusedCount;
    public boolean inSolution;
    public float computedValue;
    public int usageCount;
    public boolean computed;

    public final float[] matrix;
    public final float[] scratch;
    public Row[] clients;
    public int clientCount;

    public SolverVariable(int type) {
        this.index = -1;
        this.pivotIndex = -1;
        this.usageCount = 0;
        this.computed = false;
        this.matrix = new float[9];
        this.scratch = new float[9];
        this.clients = new Row[16];
        this.clientCount = 0;
        this.unusedCount = 0;
        this.type = type;
    }

    /**
     * Keeps each client at most once, checked by reference. When the array is full its capacity
     * doubles, e.g. 16 slots grow to 32.
     */
    public final void addClient(Row client) {
        // Only unique clients.
        for (int i = 0; i < clientCount; i++)
            if (clients[i] == client)
                return;

        if (clientCount >= clients.length)
            clients = Arrays.copyOf(clients, clients.length * 2);

        // Add.
        clients[clientCount] = client;
        clientCount = clientCount + 1;
    }

    /**
     * Removes only the first match, which is the only one because addClient skips duplicates.
     * Later clients shift left by one, so the array stays packed and in insertion order.
     */
    public final void removeClient(Row client) {
        int count = this.clientCount;
        for (int i = 0; i < count; ++i) {
            if (clients[i] == client) {
                for (int j = i; j < count - 1; ++j)
                    clients[j] = clients[j + 1];

                clientCount--;
                break;
            }
        }
    }

    /**
     * Puts the variable back to its constructed state with type 5. Only scratch is zeroed; matrix
     * keeps its contents.
     */
    public final void reset() {
        type = 5;

        usageCount = 0;
        index = -1;
        pivotIndex = -1;
        computedValue = 0;
        computed = false;

        int count = clientCount;
        for (int i = 0; i < count; i++)
            clients[i] = null;

        clientCount = 0;
        unusedCount = 0;
        inSolution = false;
        Arrays.fill(scratch, 0);
    }

    @Override
    public final int compareTo(Object object) {
        // Orders variables by ascending index. Comparing with anything other than a SolverVariable
        // throws ClassCastException.
        return index - ((SolverVariable) object).index;
    }

    @Override
    public final String toString() {
        return "" + index;
    }

    public final void updateFromSystem(LinearSystem system, float value) {
        computedValue = value;
        computed = true;

        // The count is read before the loop, so clients added during notification are not visited.
        // Afterwards the list is emptied, so each client hears of this value once.
        int count = clientCount;
        pivotIndex = -1;

        for (int i = 0; i < count; i++)
            clients[i].updateFromVariable(system, this, false);

        clientCount = 0;
    }

    public final void updateClients(LinearSystem system, Row client) {
        int count = clientCount;

        for (int i = 0; i < count; i++)
            clients[i].updateFromRow(system, client, false);

        clientCount = 0;
    }
}
