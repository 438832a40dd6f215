/*
 * Holds child Disposables so they can be released together, storing them in an OpenHashSet when
 * kind is 0 and in a LinkedList for any other kind. The volatile disposed flag gives an unlocked
 * fast path, and every change to resources happens inside synchronized(this) after the flag is
 * checked again. Once disposed, the container is dropped, later adds dispose their argument at
 * once, and removals return false. delete pairs remove with disposing the removed child.
 */
package app.rx.disposables;

import app.bluetooth.CommonUtils;

import disposal.DisposableContainer;

import errors.FatalExceptions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import util.ExceptionHelper;
import util.OpenHashSet;

/**
 * A composite disposable implementation.
 * This class can be used to manage multiple disposables together.
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Set to true only under the lock and never reset; volatile so the unlocked pre-checks see the
     * change.
     */
    public volatile boolean disposed;
    /**
     * Null until the first add creates the set or list; dispose detaches it again.
     */
    public Object resources;
    public final int kind;

    public CompositeDisposable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void dispose() {
        Object element;
        switch (this.kind) {
            case 0:
                List list = null;
                if (!this.disposed) {
                    OpenHashSet set;
                    // The flag is read again under the lock because another thread may have
                    // disposed in between; only the first thread to get here detaches the set.
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        set = (OpenHashSet) this.resources;
                        this.resources = null;
                    }
                    // Children are disposed after the lock is released, so their dispose code runs
                    // without holding this monitor.
                    if (set != null) {
                        // keys is the raw slot array, so empty slots are null and the instanceof
                        // test skips them.
                        for (Object key : set.keys) {
                            if (key instanceof Disposable) {
                                try {
                                    ((Disposable) key).dispose();
                                } catch (Throwable e) {
                                    // A failing child does not stop the loop: each Throwable goes
                                    // to CommonUtils.rethrowFatal and, if that call returns, is
                                    // collected.
                                    CommonUtils.rethrowFatal(e);
                                    if (list == null) {
                                        list = new ArrayList();
                                    }
                                    list.add(e);
                                }
                            }
                        }
                        if (list != null) {
                            // One failure is rethrown through ExceptionHelper.wrap; two or more
                            // are bundled into a single FatalExceptions.
                            if (list.size() == 1) {
                                throw ExceptionHelper.wrap((Throwable) list.get(0));
                            }
                            throw new FatalExceptions(list);
                        }
                    }
                }
                return;
            default:
                List list2 = null;
                if (!this.disposed) {
                    synchronized (this) {
                        if (this.disposed) {
                            return;
                        }
                        this.disposed = true;
                        element = (List) this.resources;
                        this.resources = null;
                    }
                    if (element != null) {
                        // Children are disposed in the order they were added, with the same error
                        // handling as the set branch.
                        for (Disposable disposable : (List<Disposable>) element) {
                            try {
                                disposable.dispose();
                            } catch (Throwable e) {
                                CommonUtils.rethrowFatal(e);
                                if (list2 == null) {
                                    list2 = new ArrayList();
                                }
                                list2.add(e);
                            }
                        }
                        if (list2 != null) {
                            if (list2.size() == 1) {
                                throw ExceptionHelper.wrap((Throwable) list2.get(0));
                            }
                            throw new FatalExceptions(list2);
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Adds a disposable to this composite.
     * @param disposable the disposable to add
     * @return true if the disposable was added, false otherwise
     */
    public final boolean add(Disposable disposable) {
        switch (this.kind) {
            case 0:
                if (!this.disposed) {
                    synchronized (this) {
                        // Checked again under the lock so an add cannot land in a container that
                        // dispose has already detached.
                        if (!this.disposed) {
                            OpenHashSet set = (OpenHashSet) this.resources;
                            if (set == null) {
                                set = new OpenHashSet();
                                this.resources = set;
                            }
                            set.add(disposable);
                            return true;
                        }
                    }
                }
                // Reached once disposed: the argument is disposed at once so nothing is left open,
                // and false tells the caller it was not kept.
                disposable.dispose();
                return false;
            default:
                if (!this.disposed) {
                    synchronized (this) {
                        if (!this.disposed) {
                            List list = (List) this.resources;
                            if (list == null) {
                                // The linked list keeps insertion order and can hold the same
                                // disposable more than once.
                                list = new LinkedList();
                                this.resources = list;
                            }
                            list.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
        }
    }

    /**
     * Removes a disposable from this composite.
     * @param disposable the disposable to remove
     * @return true if the disposable was removed, false otherwise
     */
    public final boolean remove(Disposable disposable) {
        List list;
        switch (this.kind) {
            case 0:
                // Null is rejected before any locking, in both branches.
                if (disposable == null) {
                    throw new NullPointerException("disposables is null");
                }
                // Unlike delete, a successful removal leaves the child undisposed; the caller then
                // owns it.
                if (!this.disposed) {
                    synchronized (this) {
                        if (this.disposed) {
                            return false;
                        }
                        OpenHashSet set = (OpenHashSet) this.resources;
                        // No set yet means nothing was ever added.
                        if (set == null) {
                            return false;
                        }
                        // The table is searched in place, so this hashing and probing must match
                        // how OpenHashSet places its entries.
                        Object[] keys = set.keys;
                        int mask = set.mask;
                        // Spreads the hash code (Fibonacci hashing) before masking it to a slot
                        int hash = disposable.hashCode() * -1640531527;
                        // Example with 16 slots (mask 15) and hashCode 1: hash is 0x9E3779B9, XOR
                        // with hash >>> 16 (0x9E37) gives 0x9E37E78E, and masking leaves slot 14.
                        int index = (hash ^ (hash >>> 16)) & mask;
                        Object current = keys[index];
                        // An empty slot ends the probe chain, so the item is not present.
                        if (current == null) {
                            return false;
                        }
                        if (!current.equals(disposable)) {
                            do {
                                // Linear probing: step to the next slot, wrapping to 0 past mask.
                                index = (index + 1) & mask;
                                current = keys[index];
                                if (current == null) {
                                    return false;
                                }
                            } while (!current.equals(disposable));
                        }
                        // removeEntry gets the found slot along with the mask and table read
                        // above.
                        set.removeEntry(index, mask, keys);
                        return true;
                    }
                }
                return false;
            default:
                if (disposable == null) {
                    throw new NullPointerException("Disposable item is null");
                }
                if (!this.disposed) {
                    synchronized (this) {
                        // Nothing can be removed once disposed or before any add.
                        if (this.disposed || (list = (List) this.resources) == null) {
                            return false;
                        }
                        // LinkedList.remove drops only the first element equal to the argument.
                        if (list.remove(disposable)) {
                            return true;
                        }
                    }
                }
                return false;
        }
    }

    /**
     * The child is disposed only if it was actually removed; one not held here, or any child of a
     * composite that is already disposed, is left untouched.
     */
    public final boolean delete(Disposable disposable) {
        switch (this.kind) {
            case 0:
                if (remove(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            default:
                if (remove(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
        }
    }
}
