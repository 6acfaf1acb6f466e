/*
 * Holds pushed e objects. destroyAll calls OooO0OO on each one from bottom to top, then empties
 * the stack. pop throws EmptyStackException when the stack is empty.
 */
package app.ui;

import com.alipay.sdk.m.webview.e;

import java.util.Iterator;
import java.util.Stack;

public class TaskStack {
    public Stack<e> stack = new Stack<>();

    public void destroyAll() {
        if (isEmpty()) {
            return;
        }

        Iterator<e> iterator = stack.iterator();
        while (iterator.hasNext()) {
            e r = iterator.next();
            r.OooO0OO();
        }
        stack.clear();

    }

    public void push(e collectItem) {
        stack.push(collectItem);
    }

    public boolean isEmpty() {
        return stack.isEmpty();
    }


    public e pop() {
        return stack.pop();
    }
}
