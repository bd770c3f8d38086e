/*
 * Keeps a last-in, first-out stack of directory snapshots as a singly linked list, where push adds
 * at the head and pop removes from it.
 */
package com.dalverix.book.shelf.reader;

import com.dalverix.book.shelf.ui.adapter.entiy.IntelligentImportBookMultiItemEntity;

import java.util.List;

/**
 * 文件堆栈
 */
public class FileStack {
    private Node node = null;
    /**
     * The count makes getSize constant time; push ignores null, so count always equals the list
     * length.
     */
    private int count = 0;

    public static class FileSnapshot {
        public String filePath;
        public List<IntelligentImportBookMultiItemEntity> files;
        public int scrollOffset;
    }
    public class Node {
        FileSnapshot fileSnapshot;
        Node next;
    }

    public void push(FileSnapshot fileSnapshot) {
        if (fileSnapshot == null) return;
        Node n = new Node();
        n.fileSnapshot = fileSnapshot;
        n.next = node;
        node = n;
        count++;
    }

    public FileSnapshot pop() {
        // Popping an empty stack returns null and leaves count at zero.
        if (this.node == null) {
            return null;
        }
        FileSnapshot fileSnapshot = node.fileSnapshot;
        node = node.next;
        count--;
        return fileSnapshot;
    }

    public int getSize() {
        return count;
    }
}
